package providers;

/** The identification screen's data provider; the screen's steps call nothing on it. */
public class DataProvider {
}
