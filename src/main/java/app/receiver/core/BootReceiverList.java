/*
 * Holds the boot receivers in launch order. The given list is stored as it is, not copied.
 */
package app.receiver.core;

import java.util.List;

public final class BootReceiverList {

    public final List<BootReceiver> bootReceivers;

    public BootReceiverList(List<? extends BootReceiver> bootReceiversList) {
        super();
        this.bootReceivers = (List<BootReceiver>) bootReceiversList;
    }

}
