package com.garlerix.mizar.utils.encrypt;

import java.io.IOException;

/**自定义异常*/

public class CEStreamExhausted extends IOException {
}
