package ibm.appauthor;

import java.io.OutputStream;
import java.io.PrintWriter;

class IBMUnicode2AsciiWriter {

	// Replacement class for PrintWriter to limit output to ASCII only
   protected PrintWriter pw;
	
	// Constructor with default autoFlush = false
	public IBMUnicode2AsciiWriter(OutputStream out) {
		this(out,false);
	}

	// Constructor with autoFlush
	public IBMUnicode2AsciiWriter(OutputStream out, boolean autoFlush) {
		pw = new PrintWriter(out,autoFlush);
	}

	public void flush() {
		pw.flush();
	}
	
	public void close() {
		pw.close();
	}
	
	public void println() {
		pw.println();
	}
	
	public void println(String x) {
		pw.println(convert2Ascii(x));
	}
	
	public void print(String x) {
		pw.print(convert2Ascii(x));
	}
	
	// Non-ascii characters sent as escape hex string
	static String convert2Ascii(String x) {
		StringBuffer result = new StringBuffer(x.length()*2);
		for (int i=0; i < x.length(); i++) {
			char c = x.charAt(i);
			if (c > 0x007F) {
				String hexChar = Integer.toHexString(c);
				result.append("\\u");
				if (hexChar.length() < 4) {
					result.append(zeroPadString.substring(hexChar.length()-1));
				}
				result.append(hexChar);
			} else {
				// Characters up to 0x7F pass through unchanged.
				result.append(c);
			}
		}
		return result.toString();
	}
	
	protected static String zeroPadString = computeZeroPadString();
   
   protected static String computeZeroPadString() {
   	StringBuffer result = new StringBuffer();
   	Character zero = new Character('0');
   	result.append(zero.toString());
   	result.append(zero.toString());
   	result.append(zero.toString());
   	return result.toString();
   }
}
