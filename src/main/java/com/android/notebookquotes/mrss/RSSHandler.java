/*
 * Turns an RSS stream into an RSSFeed through SAX callbacks on one handler. startElement opens an
 * item, characters gathers text, and endElement puts the trimmed text into the open item or, when
 * no item is open, into the feed. parse builds a new handler for each stream, so no state is
 * shared between parses.
 */
package com.android.notebookquotes.mrss;

import java.io.InputStream;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads an RSS document into an RSSFeed: the channel's title, link and description, and the title
 * and link of each item.
 */
public class RSSHandler extends DefaultHandler {
	private RSSFeed mFeed = new RSSFeed();
	private RSSItem mItem;
	private StringBuilder mText = new StringBuilder();

	public static RSSFeed parse(InputStream in) throws Exception {
		RSSHandler handler = new RSSHandler();
		SAXParserFactory.newInstance().newSAXParser().parse(in, handler);
		return handler.mFeed;
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		mText.setLength(0);
		if (qName.equals("item")) {
			mItem = new RSSItem();
		}
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		mText.append(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		// Element names come from qName, which with the default, non-namespace-aware factory is
		// the raw tag, so a prefixed tag such as media:title matches nothing.
		String text = mText.toString().trim();
		if (qName.equals("item")) {
			mFeed.addRSSItem(mItem);
			mItem = null;
		} else if (mItem != null) {
			if (qName.equals("title")) {
				mItem.setTitle(text);
			} else if (qName.equals("link")) {
				mItem.setLink(text);
			}
		} else if (qName.equals("title")) {
			mFeed.setTitle(text);
		} else if (qName.equals("link")) {
			mFeed.setLink(text);
		} else if (qName.equals("description")) {
			mFeed.setDescription(text);
		}
		// Clearing here keeps text that follows a child's end tag out of the parent's text.
		mText.setLength(0);
	}
}
