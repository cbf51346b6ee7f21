// Stand-in for PRDownloader's PRDownloaderConfig (not served here): only the user agent is used;
// the stand-in keeps no database of unfinished downloads.
package com.downloader;

public class PRDownloaderConfig {
    private final String userAgent;

    private PRDownloaderConfig(Builder builder) {
        this.userAgent = builder.userAgent;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private String userAgent;

        public Builder setDatabaseEnabled(boolean databaseEnabled) {
            return this;
        }

        public Builder setUserAgent(String userAgent) {
            this.userAgent = userAgent;
            return this;
        }

        public PRDownloaderConfig build() {
            return new PRDownloaderConfig(this);
        }
    }
}
