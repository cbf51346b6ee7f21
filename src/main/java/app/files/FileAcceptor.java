/*
 * Callback that decides whether a given File is accepted by a filter.
 */
package app.files;

import java.io.File;

public interface FileAcceptor {
  public boolean accept(
    File file);
}
