package ui;

/**
 * A screen that hears install results.
 */
public interface InstallHost {
}
