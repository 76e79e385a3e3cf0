// Stands in for the monitoring server's paging: a page size below 0 means every row.
package org.hyperic.util.pager;

public class PageControl {
    public static final PageControl PAGE_ALL = new PageControl(0, -1, 1, 0);

    private int pagesize = -1;

    public PageControl() {
    }

    public PageControl(int pagenum, int pagesize, int sortorder, int sortattribute) {
        this.pagesize = pagesize;
    }

    public int getPagesize() {
        return pagesize;
    }

    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }
}
