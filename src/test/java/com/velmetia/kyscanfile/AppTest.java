/*
 * Robolectric tests drive the app through its screens. Each test starts MainActivity, then clicks
 * home cells, title-bar children, drawer buttons and dialog buttons. It checks the intents
 * started, the toasts, the history images saved and whether the process was killed. The helpers
 * share the field a and the files written to pictures and camera. open() takes the next intent an
 * activity started and builds its target, so calls must follow the order in which the app starts
 * screens.
 */
package com.velmetia.kyscanfile;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.*;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.*;
import android.os.*;
import android.os.Process;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.*;

import com.velmetia.kyscanfile.AD.*;
import com.velmetia.kyscanfile.Activity.*;
import com.velmetia.kyscanfile.Bean.SQL.*;
import com.velmetia.kyscanfile.View.RotateImgViewPlus;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.io.*;
import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * The running application is the app's MyApp, so its flags and fields can be changed in place.
     */
    private final MyApp app = (MyApp) RuntimeEnvironment.getApplication();
    /**
     * The pick helper fills pictures for the image picker; the scan tests put images in camera
     * before tapping the scan cell.
     */
    private final File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
    private final File camera = app.getExternalFilesDir("camera");
    private MainActivity a;

    // Each test begins behind the signature check, in a debug start, on an empty history.
    @Before
    public void debugStart() throws Exception {
        // Clearing the private singleton forces a new HistoryBeanSqlUtil for this test's
        // application; otherwise the helper cached by an earlier test would be reused.
        Field field = HistoryBeanSqlUtil.class.getDeclaredField("sInstance");
        field.setAccessible(true);
        field.set(null, null);
        pictures.mkdirs();
        // The flag must be set before MainActivity is built; releaseStartExitsWithoutLongPresses
        // shows that a start without it kills the process.
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        a = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static <T extends Activity> T open(Class<T> cls, Activity from) {
        // getNextStartedActivity consumes the intent, so each started screen can be opened only
        // once.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        // The target is built with that exact intent, so extras such as imgPath reach its
        // onCreate.
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    private static ViewGroup bar(Activity activity) {
        // Tests press title-bar children by index: 0 is back, 1 the title text, 2 the menu.
        return activity.findViewById(R.id.id_title_bar);
    }

    private void click(int id) {
        a.findViewById(id).performClick();
    }

    private void cell(int position) {
        GridView grid = a.findViewById(R.id.id_gridview);
        // The click goes to a view freshly made by the adapter for that position, not to a
        // laid-out child of the grid.
        grid.getAdapter().getView(position, null, grid).performClick();
    }

    private static void sure(boolean sure) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(sure ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
        // Idling the main looper runs the work posted by the button press before the next
        // assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String save(File dir, String name, int w, int h, int color, Rect rect) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // The default Paint is opaque black, so rect is drawn black on color, and an empty Rect
        // leaves a plain image.
        bitmap.eraseColor(color);
        new Canvas(bitmap).drawRect(rect, new Paint());
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    private static Bitmap saved(int row) {
        // row indexes searchAll's order: sort number, then id.
        return BitmapFactory.decodeFile(HistoryBeanSqlUtil.getInstance().searchAll().get(row).getResultPath());
    }

    // Home screen
    @Test
    public void debugStartShowsCellsInOrderAndVersion() {
        GridView grid = a.findViewById(R.id.id_gridview);
        String[] names = {"文档扫描", "历史记录", "手动调整", "自动裁剪"};
        // Four cells, whose titles match the HomeEnum entries in declaration order.
        assertEquals(4, grid.getCount());
        for (int i = 0; i < 4; i++) {
            TextView name = grid.getAdapter().getView(i, null, grid).findViewById(R.id.id_name);
            assertEquals(names[i], name.getText().toString());
        }
        assertEquals("当前版本：1.0", ((TextView) a.findViewById(R.id.id_version)).getText().toString());
    }

    @Test
    public void backShowsDrawer() {
        assertFalse(a.findViewById(R.id.id_left).isShown());
        bar(a).getChildAt(0).performClick();
        assertTrue(a.findViewById(R.id.id_left).isShown());
    }

    @Test
    public void releaseStartExitsWithoutLongPresses() {
        // Clearing the flag makes this a release start: the process is killed, the activity
        // finishes, and neither debug long press is set.
        app.getApplicationInfo().flags &= ~ApplicationInfo.FLAG_DEBUGGABLE;
        a = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertTrue(a.isFinishing());
        assertFalse(a.findViewById(R.id.id_version).isLongClickable());
        assertFalse(a.findViewById(R.id.id_logo).isLongClickable());
    }

    // Scan and History
    @Test
    public void scanLiftsShadowOfOnePageKeepsTextAndListsIt() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // An 80x80 grey page with a black 10x10 square at (10,10).
        save(camera, "1.png", 80, 80, Color.GRAY, new Rect(10, 10, 20, 20));
        cell(0);
        assertEquals("已保存到历史记录！", ShadowToast.getTextOfLatestToast());
        // After the scan the grey background reads near white (red above 250) while the square
        // stays dark (red below 50).
        assertTrue(Color.red(saved(0).getPixel(60, 40)) > 250);
        assertTrue(Color.red(saved(0).getPixel(15, 15)) < 50);
        ListView list = open(HistoryActivity.class, a).findViewById(R.id.id_listview);
        assertEquals(1, list.getCount());
    }

    @Test
    public void scanSavesSeveralPagesAsTheyCame() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        int[] colors = {Color.RED, Color.GREEN, Color.BLUE};
        for (int i = 0; i < 3; i++) {
            save(camera, i + ".png", 8, 8, colors[i], new Rect());
        }
        cell(0);
        // Waits up to 500 rounds of 10 ms for the scan to start its next screen, idling the looper
        // each round so that work posted to the main thread can finish.
        for (int i = 0; i < 500 && shadowOf(a).peekNextStartedActivity() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        open(HistoryActivity.class, a);
        // The first toast shown during the scan must already be cancelled when History opens.
        assertTrue(shadowOf(shadowOf(app).getShownToasts().get(0)).isCancelled());
        for (int i = 0; i < 3; i++) {
            // Each page keeps its colour and its place: row i holds image i.pg.
            assertEquals(colors[i], saved(i).getPixel(4, 4));
        }
    }

    @Test
    public void scanWithoutCameraPermissionAsksAndScansNothing() throws Exception {
        save(camera, "1.png", 8, 8, Color.WHITE, new Rect());
        cell(0);
        // Without the CAMERA grant the cell asks for it, and the history stays empty.
        assertEquals(Manifest.permission.CAMERA, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        assertTrue(HistoryBeanSqlUtil.getInstance().searchAll().isEmpty());
    }

    @Test
    public void historyCellListsTheRows() {
        // sortNum 0 suits an empty table; the caption must show the time string exactly as stored.
        HistoryBeanSqlUtil.getInstance().add(new HistoryBean(null, "/a.png", "/a.png", "2026-12-12 10:00:00", 0));
        cell(1);
        ListView list = open(HistoryActivity.class, a).findViewById(R.id.id_listview);
        TextView time = list.getAdapter().getView(0, null, list).findViewById(R.id.id_name);
        assertEquals("2026-12-12 10:00:00", time.getText().toString());
    }

    // Hand and Auto: the picker offers the images in Pictures
    private void pick(int cell, int choice, int files, Rect rect) throws Exception {
        // The READ_MEDIA_IMAGES grant lets the picker list the images in pictures.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        for (int i = 0; i < files; i++) {
            // Each file is a 100x80 white image with the same black rect, named 0.png, 1.png and
            // so on.
            save(pictures, i + ".png", 100, 80, Color.WHITE, rect);
        }
        cell(cell);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The picker must offer one item per file written.
        assertEquals(files, shadowOf(dialog).getItems().length);
        shadowOf(dialog).clickOnItem(choice);
    }

    @Test
    public void handSavesTheEditedPhotoAndLeavesTheSource() throws Exception {
        pick(2, 1, 2, new Rect(0, 0, 30, 20));
        File source = new File(pictures, "1.png");
        // The length is recorded to show that saving does not overwrite the source file.
        long length = source.length();
        ImgRotateActivity editor = open(ImgRotateActivity.class, a);
        // A second tap on the Hand cell followed by the negative button of the latest dialog must
        // start no screen.
        cell(2);
        sure(false);
        assertNull(shadowOf(a).getNextStartedActivity());
        // The menu child saves the edit into history row 0, leaves the source at the same length,
        // finishes the editor and opens History.
        bar(editor).getChildAt(2).performClick();
        assertNotNull(saved(0));
        assertEquals(length, source.length());
        assertTrue(editor.isFinishing());
        open(HistoryActivity.class, editor);
    }

    @Test
    public void eachBarChangesTheEditedImage() throws Exception {
        // A 60x40 red image with a black 30x20 block at its top-left, so any turn or scaling
        // changes the pixels.
        String path = save(pictures, "a.png", 60, 40, Color.RED, new Rect(0, 0, 30, 20));
        ImgRotateActivity editor = Robolectric.buildActivity(ImgRotateActivity.class,
                new Intent().putExtra("imgPath", path)).setup().get();
        RotateImgViewPlus view = editor.findViewById(R.id.id_rotate_view);
        Bitmap before = view.save();
        // For each bar, adding 40 must change the rendering and restoring the old progress must
        // reproduce it exactly, which shows that nothing builds up between draws.
        for (int id : new int[]{R.id.id_seekbar_size, R.id.id_seekbar_x, R.id.id_seekbar_y, R.id.id_seekbar_z}) {
            SeekBar seekBar = editor.findViewById(id);
            int progress = seekBar.getProgress();
            seekBar.setProgress(progress + 40);
            assertFalse(before.sameAs(view.save()));
            seekBar.setProgress(progress);
            assertTrue(before.sameAs(view.save()));
        }
    }

    private Bitmap autoCrop(Rect page) throws Exception {
        pick(3, 0, 1, page);
        // Opens the cropper for the chosen file and presses its menu child to save the crop.
        bar(open(AutoCropperActivity.class, a)).getChildAt(2).performClick();
        return saved(0);
    }

    @Test
    public void autoCropsThePage() throws Exception {
        // A black rect spanning 20 to 70 by 10 to 50 on white gives bounds of 70-20 = 50 wide and
        // 50-10 = 40 high.
        Bitmap crop = autoCrop(new Rect(20, 10, 70, 50));
        assertEquals(50, crop.getWidth());
        assertEquals(40, crop.getHeight());
    }

    @Test
    public void autoKeepsAnImageWithoutPage() throws Exception {
        // An empty Rect leaves no pixel apart from the corner colour, so the whole 100-wide image
        // is kept.
        assertEquals(100, autoCrop(new Rect()).getWidth());
    }

    // Drawer
    @Test
    public void feedbackSendsMail() {
        click(R.id.id_bt_quetion);
        sure(true);
        // Confirming feedback starts a mailto intent whose subject ends with the app version and
        // whose body contains the device model.
        Intent mail = shadowOf(a).getNextStartedActivity();
        assertEquals("mailto:feedback@mail.example", mail.getDataString());
        assertEquals(a.getString(R.string.bmd) + "1.0", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains(Build.MODEL));
        // With checkActivities(true) an intent that no activity can handle throws, so the second
        // attempt must show a toast instead.
        shadowOf(app).checkActivities(true);
        click(R.id.id_bt_quetion);
        sure(true);
        assertEquals(a.getString(R.string.pnsp), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void updateOpensMarket() {
        click(R.id.id_bt_update);
        // The update button opens this package's store page through a market URI.
        assertEquals("market://details?id=com.velmetia.kyscanfile", shadowOf(a).getNextStartedActivity().getDataString());
    }

    private void page(String page, String title) throws Exception {
        WebViewActivity web = open(WebViewActivity.class, a);
        // The page loads from ADSDK.HOST plus the file name, and title-bar child 1 shows the
        // title.
        assertEquals(ADSDK.HOST + "/" + page, shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals(title, ((TextView) bar(web).getChildAt(1)).getText().toString());
        // Opening the asset checks that a file of the same name ships in the app's assets.
        app.getAssets().open(page).close();
    }

    @Test
    public void agreementAndPrivacyShowTheirPages() throws Exception {
        click(R.id.id_server);
        page("server.html", "《服务协议》");
        click(R.id.id_private);
        page("private.html", "《隐私政策》");
    }

    @Test
    public void exitEndsTheApp() {
        click(R.id.id_bt_exit);
        sure(true);
        // Confirming exit must kill this process and finish the home activity.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertTrue(a.isFinishing());
    }

    @Test
    public void cancelInTheDialogsDoesNothing() {
        click(R.id.id_bt_quetion);
        sure(false);
        click(R.id.id_bt_exit);
        sure(false);
        // Cancelling both dialogs must start nothing and keep the home screen open.
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(a.isFinishing());
    }

    @Test
    public void debugLongPressesOpenTheMenu() {
        // In a debug start, long presses on the version and the logo open the menu, which lists
        // six activities; entry 3 opens HistoryActivity.
        assertTrue(a.findViewById(R.id.id_version).performLongClick());
        a.findViewById(R.id.id_logo).performLongClick();
        kyscanfileMenuActivity001 menu = open(kyscanfileMenuActivity001.class, a);
        ListView list = (ListView) ((ViewGroup) menu.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(6, list.getCount());
        list.performItemClick(null, 3, 0);
        open(HistoryActivity.class, menu);
    }
}
