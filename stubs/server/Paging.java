// Stand-in for the app's backend: the two paging schemes of the list endpoints.
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.function.ToIntFunction;

/**
 * start + size (offset paging), and domainId + type (cursor paging, type = LoadDataType code:
 * LOADING_DATA first page, LOAD_NEW_DATA items newer than domainId, LOAD_OLD_DATA items older than
 * domainId). Lists are handed in newest first.
 */
final class Paging {

    static final int LOADING_DATA = 0;
    static final int LOAD_NEW_DATA = 1;
    static final int LOAD_OLD_DATA = 2;
    static final int DEFAULT_SIZE = 10;

    private Paging() {
    }

    static <T> List<T> page(List<T> all, int start, int size) {
        if (size <= 0) {
            size = DEFAULT_SIZE;
        }
        start = Math.max(0, start);
        if (start >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(start, Math.min(all.size(), start + size)));
    }

    static <T> List<T> page(List<T> all, Req r) {
        return page(all, r.num("start", 0), r.num("size", DEFAULT_SIZE));
    }

    static <T> List<T> cursor(List<T> newestFirst, ToIntFunction<T> id, Req r, String domainKey) {
        int type = r.num("type", LOADING_DATA);
        int domainId = r.num(domainKey, 0);
        int size = r.num("size", DEFAULT_SIZE);
        if (size <= 0) {
            size = DEFAULT_SIZE;
        }
        if (domainId > 0 && (type == LOAD_NEW_DATA || type == LOAD_OLD_DATA)) {
            List<T> found = new ArrayList<>();
            for (T item : newestFirst) {
                int itemId = id.applyAsInt(item);
                if (type == LOAD_NEW_DATA ? itemId > domainId : itemId < domainId) {
                    found.add(item);
                }
            }
            return page(found, 0, size);
        }
        return page(newestFirst, r.num("start", 0), size);
    }
}
