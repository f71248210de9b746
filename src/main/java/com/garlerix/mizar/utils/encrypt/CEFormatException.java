/*
 * Checked IOException subtype whose constructor passes its message straight to IOException.
 */
package com.garlerix.mizar.utils.encrypt;

import java.io.IOException;

/**自定义异常*/

public class CEFormatException extends IOException {
    public CEFormatException(String s) {
        super(s);
    }
}
