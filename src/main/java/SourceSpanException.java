public class SourceSpanException extends Exception {
	String message;
	String source;
	int start, end;
	
	static private final String marker = "";

	public SourceSpanException(String message, String source, int start, int end) {
		this.message = message;
		this.source = source;

		// clamp the span to the bounds of the source text
		if(start < 0) start = 0;
		if(start > source.length()) start = source.length();
		this.start = start;
		
		if(end < 0) end = 0;
		if(end < start) end = start;
		if(end > source.length()) end = source.length();
		this.end = end;
	}

	public String getMessage() {
		return message;
	}

	public String toString() {
		String m = source + "\n";
		
		// indent up to the start of the span
		for(int i = 0; i < this.start; i++) {
			m += " ";
		}

		m += marker;

		m += this.message + "\n";

		return m;
	}
}
