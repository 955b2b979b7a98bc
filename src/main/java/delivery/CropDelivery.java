package delivery;

/** A finished crop on its way back to the UI thread: the save request (or null) and the view. */
public final class CropDelivery {
    public final Object request;
    public final Object view;

    /**
     * request may be null. Both fields are untyped, so readers must cast them.
     */
    public CropDelivery(Object request, Object view) {
        this.request = request;
        this.view = view;
    }
}
