package app.encoding;

/**
 * Object which can receive a collection of decoded values.
 */
public abstract class ValueVisitor {
  /**
   * Called to indicate the start of a collection of values.
   *
   * @param p_title title for the collection.
   */
  public abstract void start(String p_title);

  /**
   * Called after all the values in the collection have been received.
   */
  public abstract void end();

  /**
   * Called to supply an integer value.
   *
   * @param p_attribute attribute name.
   * @param p_integer   integer value.
   */
  public void putInt(String p_attribute, int p_integer) {
  }

  /**
   * Called to supply a long value.
   *
   * @param p_attribute attribute name.
   * @param p_long      long value.
   */
  public void putLong(String p_attribute, long p_long) {
  }

  /**
   * Called to supply a boolean value.
   *
   * @param p_attribute attribute name.
   * @param p_boolean   a boolean.
   */
  public void putBoolean(String p_attribute, boolean p_boolean) {
  }

  /**
   * Called to supply a byte value.
   *
   * @param p_attribute attribute name.
   * @param p_byte      byte value.
   */
  public void putByte(String p_attribute, byte p_byte) {
  }

  /**
   * Called to supply an object value.
   *
   * @param p_attribute attribute name.
   * @param p_object    object value.
   */
  public void putObject(String p_attribute, Object p_object) {
  }

  /**
   * Called to supply a string value.
   *
   * @param p_attribute attribute name.
   * @param p_string    string value.
   */
  public void putString(String p_attribute, String p_string) {
  }

  /**
   * Called to supply a localized string value.
   *
   * @param p_attribute attribute name.
   * @param p_tid       string id.
   */
  public void putLocalizedString(String p_attribute, String p_tid) {
  }
}
