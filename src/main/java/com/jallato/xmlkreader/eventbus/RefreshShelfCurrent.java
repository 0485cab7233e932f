package com.jallato.xmlkreader.eventbus;

import com.jallato.xmlkreader.model.Book;

/**
 * Posted when a book's reading record changed, so the shelf can show it.
 */
public class RefreshShelfCurrent {
    public int type;
    public Book book;

    public RefreshShelfCurrent(int type, Book book) {
        this.type = type;
        this.book = book;
    }
}
