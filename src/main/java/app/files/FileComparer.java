/*
 * Checks whether two distinct files have identical contents and prints each step to standard
 * output. filesMatch rejects the same path and unequal lengths cheaply, before contentsMatch reads
 * both files byte by byte.
 */
package app.files;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

public class FileComparer {
	
	public boolean filesMatch(File file0,File file1) {
		System.out.println("comparing: " + file0.getAbsolutePath());
		System.out.println("\twith: " + file1.getAbsolutePath());
		
		// Two references to one absolute path report false, so a file is never counted as matching
		// itself.
		if ( file0.getAbsolutePath().equals(file1.getAbsolutePath()) ) {
			return false;
		}
		if ( file0.length() != file1.length() ) {
			System.out.println("\tlengths don't match");
			return false;
		}
		
		boolean retval = contentsMatch(file0,file1);
		if ( retval ) {
			System.out.println("\tmatch!");
		} else {
			System.out.println("\tcontents don't match");
		}
		return retval;
	}
	
	public final boolean contentsMatch(File file0,File file1) {
		InputStream is0 = null;
		InputStream is1 = null;
		try {
			is0 = new BufferedInputStream(new FileInputStream(file0));
			is1 = new BufferedInputStream(new FileInputStream(file1));
			int c0;
		    // Reads both streams in lockstep; the loop ends only when both return -1 together, and
		    // a length difference shows up as -1 against a byte.
		    do {
		        c0 = is0.read();
		        int c1 = is1.read();
		        if ( c0 != c1 ) return false;
		    } while( c0 != -1 );
		    return true;
		} catch(Exception exception) {
			System.out.println(exception.getMessage());
			exception.printStackTrace();
		} finally {
			// Each stream closes in its own try, so a failure closing the first still lets the
			// second close.
			if( is0 != null ) {
				try {
					is0.close();
				} catch(Exception exception) {
					System.out.println(exception.getMessage());
					exception.printStackTrace();
				}
			}

			if ( is1 != null ) {
				try {
					is1.close();
				} catch(Exception exception) {
					System.out.println(exception.getMessage());
					exception.printStackTrace();
				}
			}
		}
		return false;
	}
}
