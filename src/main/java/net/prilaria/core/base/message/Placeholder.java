package net.prilaria.core.base.message;

public class Placeholder {

	private String key;
	private String content;
	private LanguageLoader extend;

	public Placeholder(LanguageLoader extend, String raw, String content) {
		this.key = extend.getOpenMark() + raw + extend.getCloseMark();
		this.extend = extend;
		this.content = content;
	}

	public String getKey() { return key; }

	public String getContent() { return content; }

}
