package ibm.appauthor;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

class IBMProperties extends Properties {

    public IBMProperties() {
		super();
	}

	/**
	 * An EOFException is mapped to -1, the same end marker that read returns.
	 */
	private int readFromStream(InputStream in) throws IOException {
		try {
			return in.read();
		} catch (EOFException e) {
			return -1;
		}
	}

	public synchronized void load(InputStream in) throws IOException {
		// c always holds the next character not yet handled, and every branch leaves it that way.
		int c = readFromStream(in);
		while (true) {
			switch (c) {
				case -1:
				return;    // eof

				case '#':
				case '!':    // comments - discard until end of line
				do {
					c = readFromStream(in);
				} while (c >= 0 && c != '\n' && c != '\r');
				break;

				case ' ':
				case '\t':
				case '\n':    // whitespace - discard
				case '\r':
				c = readFromStream(in);
				break;

				// Any other character starts a key. For example, "a = b" gives key "a" and value
				// "b".
				default:

				StringBuffer k = new StringBuffer();
				// read key
				while (c >= 0 && c != '=' && c != ':' && c != ' ' && c != '\t' && c != '\n' && c != '\r') {
					k.append( (char) c);
					c = readFromStream(in);
			}

			// discard whitespace
			while (c == ' ' || c == '\t') c = readFromStream(in);

			// discard equals or colon
			if (c == '=' || c == ':') c = readFromStream(in);

				// discard whitespace after equals or colon
			while (c == ' ' || c == '\t') c = readFromStream(in);

			// read value
			StringBuffer v = new StringBuffer();

			while (c >= 0 && c != '\n' && c != '\r') {
				// character following the one being appended
				int next = 0;
				if (c =='\\') {
					switch (c = readFromStream(in)) {
						// A backslash at the end of a line joins the next line, minus its leading
						// blanks.
						case '\n': // attach newline to next line
							// discard whitespace in front of next line
							while ((c = readFromStream(in)) == ' ' || c == '\t');
							continue;

						// After \r, a following newline or blank is treated as a continuation. Any
						// other character is handled as the next value character.
						case '\r':
							c = readFromStream(in);
							if (c != '\n' && c != ' ' && c != '\t') continue;
							// discard whitespace in front of next line
							while ((c = readFromStream(in)) == ' ' || c == '\t');
							continue;

						case 'n': // newline
							c = '\n';
							next = readFromStream(in);
							break;

						case 'r': // return
							c = '\r';
							next = readFromStream(in);
							break;

						case 't': // tab
							c = '\t';
							next = readFromStream(in);
							break;

						case 'u': {
							// 16 bit unicode hex encoding!
							int d;
							while ((d = readFromStream(in)) == 'u') {};
							int h = 0;
							hex: for (int i=0; i<4; i++) {
								next = readFromStream(in);
								switch(d) {
									case '0': case '1': case '2': case '3': case '4': case '5': case '6': case '7': case '8': case '9':
									h = (h << 4) + (d - '0');
									break;
									case 'a': case 'b': case 'c': case 'd': case 'e': case 'f':
									h = (h << 4) + 10 + (d-'a');
									break;
									case 'A': case 'B': case 'C': case 'D': case 'E': case 'F':
									h = (h << 4) + 10 + (d-'A');
									break;
									default:
									break hex;
								}
								d = next;
							}
							c = h;
							break;
						}

						// Any other escaped character is kept literally, so \= gives = and \\
						// gives \.
						default:
							next = readFromStream(in);
							break;
					}
				} else {
					next = readFromStream(in);
				}
				v.append((char) c);
				c = next;
			}
			// c is now a line end or -1, which the outer switch discards or treats as the end.
			put(k.toString(), v.toString());
		}
	}
}
}
