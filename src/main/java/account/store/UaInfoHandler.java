/*
 * SAX handler that writes straight into the AccountData it was given. On each element whose local
 * name matches UaInfo, ignoring case, it copies the DeviceNum, Didtoken, HuanId and HuanToken
 * attributes and sets a fixed model and source. The other callbacks only defer to DefaultHandler.
 */
package account.store;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class UaInfoHandler extends DefaultHandler {
	/**
	 * Shared with the caller, so the fields are visible in AccountReader.data after parsing.
	 */
	public AccountData account = null;

	public UaInfoHandler(AccountData account) {
		this.account = account;
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		super.characters(ch, start, length);
	}

	@Override
	public void endDocument() throws SAXException {
		super.endDocument();
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		super.endElement(uri, localName, qName);
	}

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);
		// If several UaInfo elements appear, the last one wins, and any attribute it lacks
		// overwrites the field with null.
		if (localName.equalsIgnoreCase("UaInfo")) {
			account.deviceModel = "huan_1";
			account.deviceNum = attributes.getValue("DeviceNum");
			account.deviceToken = attributes.getValue("Didtoken");
			account.huanId = attributes.getValue("HuanId");
			account.userToken = attributes.getValue("HuanToken");
			account.source = "simulator";
		}
	}
}
