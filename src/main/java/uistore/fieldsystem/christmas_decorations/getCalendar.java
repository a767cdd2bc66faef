package uistore.fieldsystem.christmas_decorations;

/** The engine keeps one; nothing of it is used yet. */
public class getCalendar {
}
