// Stands in for B4A's SAX parser, on javax.xml: raises <event>_StartElement and <event>_EndElement with local names.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import org.xml.sax.Attributes;

public class SaxParser {
	/** The names of the elements that enclose the current one. */
	public anywheresoftware.b4a.objects.collections.List Parents;
	private BA ba;

	public void Initialize(BA ba) {
		this.ba = ba;
		Parents = new anywheresoftware.b4a.objects.collections.List();
	}

	public void Parse(java.io.InputStream input, String eventName) throws Exception {
		javax.xml.parsers.SAXParserFactory factory = javax.xml.parsers.SAXParserFactory.newInstance();
		factory.setNamespaceAware(true);
		factory.newSAXParser().parse(input, new org.xml.sax.helpers.DefaultHandler() {
			private StringBuilderWrapper text = new StringBuilderWrapper();

			@Override
			public void startElement(String uri, String localName, String qName, Attributes attributes) {
				ba.raiseEvent(SaxParser.this, eventName + "_startelement", uri, localName, new AttributesWrapper(attributes));
				Parents.items.add(localName);
				text = new StringBuilderWrapper();
			}

			@Override
			public void characters(char[] ch, int start, int length) {
				text.Append(new String(ch, start, length));
			}

			@Override
			public void endElement(String uri, String localName, String qName) {
				Parents.items.remove(Parents.items.size() - 1);
				ba.raiseEvent(SaxParser.this, eventName + "_endelement", uri, localName, text);
				text = new StringBuilderWrapper();
			}
		});
	}

	public static class AttributesWrapper {
		/**
		 * The attributes are ignored, so a StartElement handler can read none of them, unlike
		 * B4A's Attributes, which gives their values.
		 */
		AttributesWrapper(Attributes attributes) {
		}
	}
}
