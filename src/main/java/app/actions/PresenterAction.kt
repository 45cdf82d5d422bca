package app.actions

/** The action, chosen by kind, that ComponentFactory's kind 23 hands to an OfferFragmentPresenter. */
class PresenterAction(@JvmField val kind: Int)
