package page;

/**
 * Tells an ad loader whether its page is in the foreground, where a loaded ad may show.
 */
public interface PageStateProvider {
    PageState getPageState();
}
