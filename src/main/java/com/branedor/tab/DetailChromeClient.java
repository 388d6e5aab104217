package com.branedor.tab;

import android.webkit.WebChromeClient;

/**
 * The WebChromeClient of the detail page.
 */
class DetailChromeClient extends WebChromeClient {
}
