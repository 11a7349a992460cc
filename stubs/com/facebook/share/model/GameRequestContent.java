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

        /**
         * Title, message, data and filters are dropped here; the SDK's builder keeps them.
         */
        public Builder setTitle(String title) {
            return this;
        }

        public Builder setMessage(String message) {
            return this;
        }

        public Builder setData(String data) {
            return this;
        }

        public Builder setFilters(Filters filters) {
            return this;
        }

        public Builder setTo(String recipient) {
            content.recipients.add(recipient);
            return this;
        }

        public GameRequestContent build() {
            return content;
        }
    }
}
