package com.dorvono.peppersdk.model.settings;

import wa.a_2;
import wa.c_2;

public class CopySettings {
    @a_2
    @c_2("feedbackEmailAddress")
    private final String feedbackEmailAddress;

    /**
     * The address is stored as given. It may be null and is not validated.
     */
    public CopySettings(String feedbackEmailAddress) {
        this.feedbackEmailAddress = feedbackEmailAddress;
    }

    public String getFeedbackEmailAddress() {
        return this.feedbackEmailAddress;
    }
}
