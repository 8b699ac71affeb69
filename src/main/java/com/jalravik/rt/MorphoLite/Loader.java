package com.jalravik.rt.MorphoLite;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

class Loader {

	private static String path = null;
	private static boolean isLoaded = false;
	private static String loadResult = null;

    /**
     * Read once when the class is initialised; later changes to the property do not move the
     * default directory.
     */
    private static final String libraryPath = System.getProperty("java.library.path");

    /**
     * With a given path the directory is path/lib/<tuple>/, e.g. "/opt/ml/lib/x86_64-linux-gnu/".
     */
    private static File getLibraryDirectory()
    {
        if(path != null)
            return new File(path, "lib/"+getTuple()+"/");
        else
            return new File(libraryPath);
    }

	public Loader() {}

	/**
	 * Searchs for libraries from the JREs java.library.path.
	 * If it fails launch a RuntimeException
	 */
	public static void load()
	{
		load(null);
	}

	/**
	 * Searchs for libraries from the given path.
	 * If it fails launch a RuntimeException
	 * 
	 * @param path Path of the Morpho libraries
	 */
	public static void load(String path)
	{
		// Only the first successful load counts; later calls with any path do nothing. After a
		// failure isLoaded stays false, so a retry is possible, but the path set here is kept.
		if (!isLoaded) {
			boolean provided_path = false;
			// A blank or whitespace-only path counts as none and the JRE search path is used.
			if ((path != null) && !path.trim().equals("")) {
				Loader.path = path.trim();
				provided_path = true;
			}
			load(provided_path);
			// Reached only when every library loaded, because load(boolean) throws on the first
			// failure.
			isLoaded = true;
		}
	}
	
	/**
	 * Loads the libraries (depending on the OS), then MorphoLite.
	 * If it fails launch a RuntimeException
	 * 
	 * @param provided_path true if the libraries are loaded from the Loader path
	 */
	public static void load(boolean provided_path)
	{
		// Dependencies are loaded in list order before MorphoLite; the first failure stops the
		// loop and the report kept in loadResult ends with that library and its error.
		StringBuilder sb = new StringBuilder();
		
		for (String libraryName : getLibraries()) {
			sb.append(libraryName);
			try {
				loadLibrary(libraryName, provided_path);
				sb.append(" : OK\n");
			}
			catch (Throwable t) {
				sb.append(" : KO\n");
				sb.append(t.toString());
				sb.append("\n");
				Loader.loadResult = sb.toString();
				throw new RuntimeException(t);
			}
		}
		try {
			sb.append("MorphoLite");
			loadLibrary("MorphoLite", provided_path);
			sb.append(" : OK\n");
		} catch (Throwable t) {
			sb.append(" : KO\n");
			sb.append(t.toString());
			sb.append("\n");
			throw new RuntimeException(t);
		} finally {
			// Runs on success and failure alike, so getStatus() always shows how far loading got.
			loadResult = sb.toString();
		}
	}

	/**
	 * Lists libraries to be loaded (depending on the OS).
	 * 
	 * @return List containing libraries names.
	 */
	public static List<String> getLibraries()
	{
		List<String> librariesList = new ArrayList<String>();
		
		// The Windows dependencies are loaded only when a library path was given; otherwise the
		// list is empty on Windows.
		if (System.getProperty("os.name").startsWith("Windows") && Loader.path != null) {
			librariesList.add("libspp");
			getLibraryDirectory();
			librariesList.add("libMovie");
			librariesList.add("FndFaceCoding");
			librariesList.add("EcmFace");
			librariesList.add("MI_Code");
		}
		// Order matters here: gnustl_shared comes first.
		if (System.getProperty("java.runtime.name").toLowerCase().startsWith("android")) {
			librariesList.add("gnustl_shared");
			librariesList.add("MI_Code");
			librariesList.add("EcmFace");
		}
		return librariesList;
	}

	/**
	 * Returns the file name of a shared library
	 * 
	 * @param directory Directory containing the shared library.
	 * @param library Shared library name (prefix).
	 * @return The file name of the library it it exists in the directory, or null if it doesn't exists.
	 */
	private static String getLibraryName(File directory, String library)
	{
		// Returns the first file in listing order whose name starts with the prefix, minus its
		// last extension, e.g. "libMovie.dll" gives "libMovie".
		File[] files = directory.listFiles();
		for (int i = 0; i < files.length; i++) {
			if (files[i].isFile() && files[i].getName().startsWith(library)) {
				String fileName = files[i].getName();
				return fileName.substring(0, fileName.lastIndexOf("."));
			}
		}
		return null;
	}

	/**
	 * Getter for the libraries path
	 * 
	 * @return The libraries path
	 */
	public static String getPath()
	{
		return path;
	}

	/**
	 * Return the status of the Loader class
	 * 
	 * @return the loader status (isLoaded, path and loadResult)
	 */
	public static String getStatus()
	{
		StringBuilder statusBuilder = new StringBuilder();
		
		statusBuilder.append("Loaded = ");
		statusBuilder.append(isLoaded ? "True\n" : "False\n");
		
		if(path != null)
		{
			statusBuilder.append("Path = ");
			statusBuilder.append(path);
			statusBuilder.append("\n");
		}
		
		if(loadResult != null)
		{
			statusBuilder.append(loadResult);
			statusBuilder.append("\n");
		}
		
		return statusBuilder.toString();
	}
	
	/**
	 * Create the Tuple string depending on the OS and Architecture
	 * 
	 * @return The tuple string
	 */
	private static String getTuple()
	{
		// Any arch containing "64" counts as x86_64 and any OS other than Linux as win32, e.g.
		// "amd64" on Linux gives "x86_64-linux-gnu" and "x86" on Windows gives "i386-win32".
		boolean is64 = System.getProperty("os.arch").contains("64");
		boolean isLinux = System.getProperty("os.name").equals("Linux");
		
		StringBuilder tuple = new StringBuilder();
		tuple.append(is64 ? "x86_64" : "i386");
		tuple.append("-");
		tuple.append(isLinux ? "linux-gnu" : "win32");
		
		return tuple.toString();
	}

	/**
	 * Load a library, either from the java library.path property or from the loader path
	 * 
	 * @param library Library name.
	 */
	public static synchronized void loadLibrary(String library, boolean provided_path)
	{
		// Without a given path the JRE resolves the name itself on java.library.path.
		if (!provided_path) {
			System.loadLibrary(library);
			return;
		}

		boolean isWindow = System.getProperty("os.name").startsWith("Windows");
		File directory = getLibraryDirectory();
		// mapLibraryName adds the platform prefix and suffix, e.g. "MI_Code" becomes
		// "libMI_Code.so" on Linux and "MI_Code.dll" on Windows, so "libspp" becomes "libspp.dll".
		File foundLibrary = new File(directory, System.mapLibraryName(library));
		// An absent file throws, as a failed load does, so load reports it and isLoaded stays false.
		if (foundLibrary.exists()) {
			// On Windows the property points at the library directory only while the file loads,
			// then gets its previous value back.
			String previousPath = System.getProperty("java.library.path");
			if (isWindow)
				System.setProperty("java.library.path", directory.getAbsolutePath());
			System.load(foundLibrary.getAbsolutePath());
			if (isWindow)
				System.setProperty("java.library.path", previousPath);
		} else {
			throw new UnsatisfiedLinkError("Library not found: " + foundLibrary.getAbsolutePath());
		}
	}

	/**
	 * Returns the Loader string representation (isLoaded status, path and loadResult)
	 * 
	 * @return The Loader status
	 * 
	 * @deprecated
	 */
	@Override
	@Deprecated
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append("Loaded=");
		sb.append(isLoaded ? "true\n" : "false\n");

		// The path and the load report are printed only after a successful load.
		if (isLoaded) {
			sb.append("Path=");
			sb.append(path);
			sb.append(loadResult);
		}

		return sb.toString();
	}
}
