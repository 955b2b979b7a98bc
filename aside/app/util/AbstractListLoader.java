/*
 * Base for paged item sources: subclasses return one page's items for a LoadRequest, while the
 * page sizing goes to ItemSource.
 */
package app.util;

import base.ItemSource;

import errors.LoadException;

import java.util.List;

import query.LoadRequest;

public abstract class AbstractListLoader extends ItemSource {
    public AbstractListLoader(int itemsPerPage, int visiblePages) {
        super(itemsPerPage, visiblePages);
    }

    public abstract List loadItems(LoadRequest request) throws LoadException;
}
