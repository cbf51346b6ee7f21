/*
 * Hashtable with typed accessors for values of mixed types. Every getter goes through getOrElse,
 * which returns the stored value, or the supplied default when the key is absent. The plain typed
 * getters catch a wrong-type ClassCastException and return null. The OrDefault and Strict variants
 * let that exception propagate. The require methods turn a null result into an Exception. All
 * writes pass through the final put, which drops the entry instead of storing a null value.
 */
package app.files;

import java.io.File;
import java.util.Date;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

public class TypedMap extends Hashtable {
  /**
   * Hashtable is Serializable, so the subclass sets its own version id.
   */
  public static final long serialVersionUID = 1L;

  public TypedMap() {}

  public File getFile(
    Object key,
    File defaultValue) {
    try {
      return (File)getOrElse(key,defaultValue);
    } catch (ClassCastException exception) {
      return null;
    }
  }
  public File getFile(
    Object key) {
    return getFile(key,null);
  }
  public Float getFloat(
    Object key) {
    return getFloat(key,null);
  }
  public Float getFloat(
    Object key,
    Float defaultValue) {
    try {
      return (Float)getOrElse(key,defaultValue);
    } catch (ClassCastException exception) {
      return null;
    }
  }
  public Integer getInteger(
    Object key) {
    return getInteger(key,null);
  }
  public Integer getInteger(
    Object key,
    Integer defaultValue) {
    try {
      return (Integer)getOrElse(key,defaultValue);
    } catch (ClassCastException exception) {
      return null;
    }
  }
  public Map getMap(
    Object key) {
    return getMap(key,null);
  }
  public Map getMap(
    Object key,
    Map defaultValue) {
    try {
      return (Map)getOrElse(key,defaultValue);
    } catch (ClassCastException exception) {
      return null;
    }
  }
  public Number getNumber(
    Object key) {
    return getNumber(key,null);
  }
  public Number getNumber(
    Object key,
    Number defaultValue) {
    try {
      // Accepts any Number subclass, so values stored by putInt, putLong, putFloat or putDouble
      // all come back through here.
      return (Number)getOrElse(key,defaultValue);
    } catch (ClassCastException exception) {
      return null;
    }
  }
  public final Object requireObject(
    Object key)
  throws Exception {
    // Only absence throws here; a value of any stored type is accepted.
    Object retval = getOrElse(key,null);
    if (( retval == null)) {
      throw new Exception(("missing: " + key));
    }    return retval;
  }
  public final Boolean requireBoolean(
    Object key)
  throws Exception {
    // getBoolean maps both a missing key and a non-Boolean value to null, so either case throws
    // "missing: " plus the key.
    Boolean retval = getBoolean(key);
    if (( retval == null)) {
      throw new Exception(("missing: " + key));
    }    return retval;
  }
  public final Number requireNumber(
    Object key)
  throws Exception {
    Number retval = getNumber(key);
    if (( retval == null)) {
      throw new Exception(("missing: " + key));
    }    return retval;
  }
  public final String requireString(
    Object key)
  throws Exception {
    String retval = getString(key);
    if (( retval == null)) {
      throw new Exception(("missing: " + key));
    }    return retval;
  }
  public String getString(
    Object key) {
    return getString(key,null);
  }
  public String getString(
    Object key,
    String defaultValue) {
    try {
      return (String)getOrElse(key,defaultValue);
    } catch (ClassCastException exception) {
      return null;
    }
  }
  public Vector getVector(
    Object key) {
    return getVector(key,null);
  }
  public Vector getVector(
    Object key,
    Vector defaultValue) {
    try {
      return (Vector)getOrElse(key,defaultValue);
    } catch (ClassCastException exception) {
      return null;
    }
  }
  public final Object putByte(
    Object key,
    byte value) {
    // Boxes the primitive and stores it through the final put, returning the previous value for
    // key, or null.
    return put(key,new Byte(value));
  }
  public final Object putChar(
    Object key,
    char value) {
    return put(key,new Character(value));
  }
  public final Object putDouble(
    Object key,
    double value) {
    return put(key,new Double(value));
  }
  public final Object putFloat(
    Object key,
    float value) {
    return put(key,new Float(value));
  }
  public final Object putInt(
    Object key,
    int value) {
    return put(key,new Integer(value));
  }
  public final Object getOrElse(
    Object key,
    Object defaultValue) {
    // The default is used only when nothing is stored, since put never stores null values.
    Object retval = super.get(key);
    return ((retval != null) ? retval : defaultValue);
  }
  public final Object putLong(
    Object key,
    long value) {
    return put(key,new Long(value));
  }
  public Boolean getBooleanOrDefault(
    Object key,
    Boolean defaultValue) {
    // Unlike getBoolean, this has no ClassCastException catch, so a non-Boolean value throws.
    return (Boolean)getOrElse(key,defaultValue);
  }
  public final Object putShort(
    Object key,
    short value) {
    return put(key,new Short(value));
  }
  public Integer getIntOrDefault(
    Object key,
    int defaultValue) {
    // The int default is boxed first, so a missing key returns it as an Integer; a stored
    // non-Integer still throws ClassCastException.
    return (Integer)getOrElse(key,new Integer(defaultValue));
  }
  public final Object putBoolean(
    Object key,
    boolean value) {
    return put(key,new Boolean(value));
  }
  public Integer getIntegerStrict(
    Object key,
    Integer defaultValue) {
    // Same lookup as getInteger(key, defaultValue), but a wrong-typed value throws instead of
    // becoming null.
    return (Integer)getOrElse(key,defaultValue);
  }
  public Object getObjectOrDefault(
    Object key,
    Object defaultValue) {
    return getOrElse(key,defaultValue);
  }
  public String getStringOrDefault(
    Object key,
    String defaultValue) {
    return (String)getOrElse(key,defaultValue);
  }
  public Boolean getBoolean(
    Object key) {
    return getBoolean(key,null);
  }
  public Boolean getBoolean(
    Object key,
    Boolean defaultValue) {
    try {
      return (Boolean)getOrElse(key,defaultValue);
    } catch (ClassCastException exception) {
      return null;
    }
  }
  public byte[] getBytes(
    Object key) {
    return getBytes(key,null);
  }
  public byte[] getBytes(
    Object key,
    byte[] defaultValue) {
    try {
      return (byte[])getOrElse(key,defaultValue);
    } catch (ClassCastException exception) {
      return null;
    }
  }
  public Date getDate(
    Object key) {
    return getDate(key,null);
  }
  public final Object put(
    Object key,
    Object value) {
    // A null value deletes the current entry for key and returns null instead of the old value,
    // since Hashtable rejects null values.
    if (( key == null ) || ( value == null )) {
      super.remove(key);
      return null;
    } else {
      return super.put(key,value);
    }
  }
  public Date getDate(
    Object key,
    Date defaultValue) {
    try {
      return (Date)getOrElse(key,defaultValue);
    } catch (ClassCastException exception) {
      return null;
    }
  }
  public Double getDouble(
    Object key) {
    return getDouble(key,null);
  }
  public Double getDouble(
    Object key,
    Double defaultValue) {
    try {
      // Accepts only Double; a Float or Integer stored under key is a different class and yields
      // null.
      return (Double)getOrElse(key,defaultValue);
    } catch (ClassCastException exception) {
      return null;
    }
  }
  public TypedMap(
    Map other) {
    super(other);
  }
}
