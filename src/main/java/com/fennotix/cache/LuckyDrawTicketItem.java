/*
 * A list row that holds one lucky-draw ticket number inside an expandable list of ticket info
 * beans. Its level and item type are both 1.
 */
package com.fennotix.cache;

import com.android.tiny.activeScene.bean.LuckyDrawTicketNumberInfoBean;

public class LuckyDrawTicketItem extends ExpandableItem<LuckyDrawTicketNumberInfoBean> implements MultiItem {

    private String ticketNumber;
    private boolean selected = false;

    public String getTicketNumber() {
        return ticketNumber;
    }

    @Override
    public int getLevel() {
        return 1;
    }

    @Override
    public int getItemType() {
        return 1;
    }

    public LuckyDrawTicketItem(String ticketNumber) {
        this.ticketNumber = ticketNumber;

    }
}
