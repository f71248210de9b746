/*
 * Holds the receiver addresses for address management, a flag for whether any exist, and a
 * selected index. setReceivorAddressList replaces the list contents and the flag together, and
 * getListable passes that same list through Common.getListableData.
 */
package com.garlerix.mizar.logic.apimodels.order;

import com.base.platform.utils.java.ListUtil;
import com.garlerix.mizar.logic.apimodels.Listable;
import com.garlerix.mizar.logic.apimodels.ship.ReceivorAddressInfo;
import com.garlerix.mizar.logic.imodel.order.IAddressManageModel;
import com.garlerix.mizar.logic.uimodels.BaseUIModel;
import com.garlerix.mizar.utils.Common;

import java.util.ArrayList;
import java.util.List;

public class AddressManageModel extends BaseUIModel implements IAddressManageModel {

    private List<ReceivorAddressInfo> receivorAddressList = new ArrayList<ReceivorAddressInfo>();
    private boolean hasAddress;
    /**
     * Starts at -1 until setAddressPosition stores an index; nothing here checks the index against
     * the list size.
     */
    private int addressPosition = -1;


    @Override
    public int getAddressPosition() {
        return addressPosition;
    }

    @Override
    public void setAddressPosition(int pos) {
        addressPosition = pos;
    }

    public void setReceivorAddressList(List<ReceivorAddressInfo> addressList) {
        // A null or empty list sets hasAddress to false and empties the owned list.
        if (ListUtil.isEmpty(addressList)) {
            hasAddress = false;
            receivorAddressList.clear();
        } else {
            hasAddress = true;
            // Clearing first makes this a replace rather than an append: setting [A, B] and then
            // [C] leaves only [C].
            receivorAddressList.clear();
            receivorAddressList.addAll(addressList);
        }
    }

    /**
     * Returns the owned list itself; hasAddress changes only in setReceivorAddressList, so items
     * added through this returned list leave the flag as it was.
     */
    public List<ReceivorAddressInfo> getReceivorAddressList() {
        return receivorAddressList;
    }

    @Override
    public boolean isHasAddress() {
        return hasAddress;
    }

    @Override
    public Listable<ReceivorAddressInfo> getListable() {
        return Common.getListableData(receivorAddressList);
    }
}
