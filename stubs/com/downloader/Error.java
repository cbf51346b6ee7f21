// Stand-in for PRDownloader's Error (not served here).
package com.downloader;

public class Error {
    private final String serverErrorMessage;

    public Error(String serverErrorMessage) {
        this.serverErrorMessage = serverErrorMessage;
    }

    /**
     * This also carries IOException text here, not only server replies as in the library.
     */
    public String getServerErrorMessage() {
        return serverErrorMessage;
    }
}
