/*
 * Map whose String keys match regardless of case: every key-taking method lower-cases String keys
 * through normalizeKey before reaching the backing Hashtable, while keys of other types pass
 * unchanged. Null keys and null values are screened out first because Hashtable rejects them.
 */
package app.files;

import java.util.Collection;
import java.util.Hashtable;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

public class CaseInsensitiveMap implements Map {
  /**
   * Backing store that holds the normalized keys, so keySet and entrySet expose lower-cased
   * Strings.
   */
  public final Map delegate = new Hashtable();
  public boolean readOnly = false;

  public CaseInsensitiveMap() {}

  public void setReadOnly() {
    readOnly = true;
  }
  // String keys are stored lower-cased; other keys are used as they are
  public final Object normalizeKey(
    Object key) {
    if (( key == null )) return null;
    if (!( key instanceof String )) return key;
    // Uses the default locale; "Name" and "NAME" both become "name", so put("Name", v) followed by
    // get("NAME") returns v.
    return ((String)key).toLowerCase();
  }
  public void clear() {
    delegate.clear();
  }
  public boolean containsKey(
    Object keyObj) {
    if (( keyObj == null )) return false;
    Object key = normalizeKey(keyObj);
    return delegate.containsKey(key);
  }
  public boolean containsValue(
    Object value) {
    // Answers false for null here, since Hashtable.containsValue(null) throws
    // NullPointerException.
    if (( value == null )) return false;
    return delegate.containsValue(value);
  }
  public Set entrySet() {
    return delegate.entrySet();
  }
  public Object get(
    Object keyObj) {
    if (( keyObj == null )) return null;
    Object key = normalizeKey(keyObj);
    return delegate.get(key);
  }
  public boolean isEmpty() {
    return delegate.isEmpty();
  }
  public Set keySet() {
    return delegate.keySet();
  }
  public Object put(
    Object keyObj,
    Object value) {
    if (( keyObj == null )) return null;
    Object key = normalizeKey(keyObj);
    // A null value removes the key instead of being stored, and returns null rather than the old
    // value.
    if (( value == null )) {
      delegate.remove(key);
      return null;
    } return delegate.put(key,value);
  }
  public void putAll(
    Map other) {
    // Copies the entries and feeds each one through put, so keys get normalized and null values
    // cause removal.
    Vector all = new Vector(other.entrySet());
    int i = 0;
    while ((i < all.size())) {
      Map.Entry entry = (Map.Entry)all.get(i);
      this.put(entry.getKey(),entry.getValue());
      i++;
    }
  }
  public Object remove(
    Object keyObj) {
    if (( keyObj == null )) return null;
    Object key = normalizeKey(keyObj);
    return delegate.remove(key);
  }
  public int size() {
    return delegate.size();
  }
  public Collection values() {
    return delegate.values();
  }
  public CaseInsensitiveMap(
    Map other) {
    putAll(other);
  }
}
