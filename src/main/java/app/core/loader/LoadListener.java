package app.core.loader;

/**
 * Callbacks for a multi-file load: one result per file, then onComplete once every file has
 * loaded.
 */
public interface LoadListener {
  /**
   * The file loaded correctly.
   *
   * @param fileName Name of the file that loaded correctly.
   */
  void onFileLoaded(String fileName);

  /**
   * The file cannot be loaded.
   *
   * @param fileName Name of the file that could not be loaded.
   */
  void onFileError(String fileName);

  /**
   * All files were loaded successfully.
   */
  void onComplete();
}
