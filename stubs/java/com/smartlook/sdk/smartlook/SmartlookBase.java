// Stand-in for the Smartlook session-recording SDK (com.smartlook.recording), which is not served on Maven
// Central: the members the app calls, recording nothing.
package com.smartlook.sdk.smartlook;

public final class SmartlookBase {
    private SmartlookBase() {
    }

    public static void setup(String apiKey) {
    }

    public static void registerBlacklistedClass(Class<?> blacklistedClass) {
    }

    public static void trackNavigationEvent(String name, String viewType, String viewState) {
    }

    public static void startRecording() {
    }

    public static void stopRecording() {
    }
}
