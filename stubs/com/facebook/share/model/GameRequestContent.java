// Stand-in for the Facebook SDK's GameRequestContent: keeps only the recipients, all the stand-in dialog reads.
package com.facebook.share.model;

import java.util.ArrayList;
import java.util.List;

public final class GameRequestContent {
    public enum Filters {
        APP_USERS, APP_NON_USERS
    }

    public final List<String> recipients = new ArrayList<String>();

    public static class Builder {
        private final GameRequestContent content = new GameRequestContent();

        // setTitle
        public Builder d(String title) {
            return this;
        }

        // setMessage
        public Builder a(String message) {
            return this;
        }

        // setData
        public Builder c(String data) {
            return this;
        }

        // setFilters: a filter picks the recipients in the dialog, so none are named
        public Builder a(Filters filters) {
            return this;
        }

        // setTo: adds a recipient
        public Builder b(String recipient) {
            content.recipients.add(recipient);
            return this;
        }

        // build
        public GameRequestContent a() {
            return content;
        }
    }
}
