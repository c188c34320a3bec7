// Stand-in for Smartlook's view states (com.smartlook.recording), which are not served on Maven Central.
package com.smartlook.sdk.smartlook.analytic.automatic.annotation;

public @interface ViewState {
    String START = "start";
    String STOP = "stop";
}
