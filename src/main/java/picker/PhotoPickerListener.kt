package picker

/** What a customization page tells its screen about picking a photo; it asks nothing in this version. */
interface PhotoPickerListener
