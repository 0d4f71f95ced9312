// Stand-in for the view SDK's list of signing keys.
package com.youyi.yyviewsdklibrary;

public enum SignEnum {
    keyi
}
