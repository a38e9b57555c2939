package aidl;

/**
 * The custom tabs service of a browser.
 */
public interface TabsService {
}
