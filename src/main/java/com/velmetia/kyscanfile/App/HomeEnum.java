/*
 * Holds the four home-screen entries in declaration order, each pairing a title and a short
 * description with a drawable resource id.
 */
package com.velmetia.kyscanfile.App;

import com.velmetia.kyscanfile.R;

public enum HomeEnum {
    Scan("文档扫描", "拍照扫描文档，自动去黑影", R.drawable.home_scan),
    History("历史记录", "查看保存过的文档图片", R.drawable.home_history),
    Hand("手动调整", "缩放、旋转图片后保存", R.drawable.home_hand),
    Auto("自动裁剪", "自动找出文档并裁剪", R.drawable.home_auto);

    private final String name;
    private final String detail;
    private final int img;

    HomeEnum(String name, String detail, int img) {
        this.name = name;
        this.detail = detail;
        this.img = img;
    }

    /**
     * Returns the display title, which differs from name(), the constant's identifier such as
     * Scan.
     */
    public String getName() {
        return name;
    }

    public String getDetail() {
        return detail;
    }

    public int getImg() {
        return img;
    }
}
