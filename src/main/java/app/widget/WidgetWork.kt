package app.widget

/** Settings of a widget that has none chosen yet: the default that WorkTags.FACTORY_TAG gives. */
class WidgetWork
