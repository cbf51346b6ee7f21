/*
 * Shared Comparator instances that order objects by their string form, and File objects by name or
 * absolute path. The class is abstract and serves only as a holder for these constants. The four
 * string comparators sort nulls after all non-null values. The File comparators cast their
 * arguments and throw on a null or non-File argument.
 */
package app.files;

import java.io.File;
import java.util.Comparator;

public abstract class Comparators implements Comparator {
  public static final Comparator LENGTH_ASCENDING = new Comparator() {
    public int compare(
      Object a,
      Object b) {
      // Two nulls tie; a null first argument returns 1, so nulls sort last.
      if (((a == null) && (b == null))) return 0;

      if ((a == null)) return 1;
      if ((b == null)) return -1;

      String aString = a.toString();
      String bString = b.toString();
      int len0 = aString.length();
      int len1 = bString.length();
      // String lengths are non-negative, so the difference cannot overflow; "abc" against "de"
      // gives 3 - 2 = 1, which places "de" first.
      return (len0 - len1);
    }
  };
  public static final Comparator LENGTH_DESCENDING = new Comparator() {
    public int compare(
      Object a,
      Object b) {
      if (((a == null) && (b == null))) return 0;

      if ((a == null)) return 1;
      if ((b == null)) return -1;

      String aString = a.toString();
      String bString = b.toString();
      int len0 = aString.length();
      int len1 = bString.length();
      // Operands are swapped from LENGTH_ASCENDING, so longer strings sort first; "abc" against
      // "de" gives 2 - 3 = -1.
      return (len1 - len0);
    }
  };
  public static final Comparator IGNORE_CASE = new Comparator() {
    public int compare(
      Object a,
      Object b) {
      if (((a == null) && (b == null))) return 0;

      if ((a == null)) return 1;
      if ((b == null)) return -1;

      String aString = a.toString();
      String bString = b.toString();
      // Compares the toString() forms without regard to case, so "B" and "b" give 0 and tie.
      return (aString.compareToIgnoreCase(bString));
    }
  };
  public static final Comparator NATURAL = new Comparator() {
    public int compare(
      Object a,
      Object b) {
      if (((a == null) && (b == null))) return 0;

      if ((a == null)) return 1;
      if ((b == null)) return -1;

      String aString = a.toString();
      String bString = b.toString();
      // String.compareTo is case-sensitive, so every uppercase ASCII letter sorts before every
      // lowercase one and "Z" precedes "a".
      return (aString.compareTo(bString));
    }
  };
  public static final Comparator FILE_NAME = new Comparator() {
    public int compare(
      Object a,
      Object b) {
      File aFile = (File)a;
      File bFile = (File)b;
      // Names are lower-cased before comparing, so "B.txt" and "b.txt" tie at 0.
      String aString = aFile.getName().toLowerCase();
      String bString = bFile.getName().toLowerCase();
      return (aString.compareTo(bString));
    }
  };
  public static final Comparator FILE_PATH = new Comparator() {
    public int compare(
      Object a,
      Object b) {
      File aFile = (File)a;
      File bFile = (File)b;
      // Relative files are resolved against the working directory first, so "a.txt" and its
      // absolute form compare equal.
      String aString = aFile.getAbsolutePath().toLowerCase();
      String bString = bFile.getAbsolutePath().toLowerCase();
      return (aString.compareTo(bString));
    }
  };
  public static final Comparator FILE_NAME_REVERSED = new Comparator() {
    public int compare(
      Object a,
      Object b) {
      File aFile = (File)a;
      File bFile = (File)b;
      String aString = aFile.getName().toLowerCase();
      String bString = bFile.getName().toLowerCase();
      // Swapping the operands of FILE_NAME gives descending, case-insensitive name order.
      return (bString.compareTo(aString));
    }
  };
  public static final Comparator FILE_PATH_REVERSED = new Comparator() {
    public int compare(
      Object a,
      Object b) {
      File aFile = (File)a;
      File bFile = (File)b;
      String aString = aFile.getAbsolutePath().toLowerCase();
      String bString = bFile.getAbsolutePath().toLowerCase();
      return (bString.compareTo(aString));
    }
  };
}
