package app.offer

import app.actions.PresenterAction

/** What ComponentFactory's kind 23 (timerStore) builds around its action; nothing reads it yet. */
class OfferFragmentPresenter(@JvmField val action: PresenterAction)
