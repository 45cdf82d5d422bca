package app.core

/** The holder ComponentFactory's kind 11 (streamStore) builds; nothing reads it yet. */
class AppState
