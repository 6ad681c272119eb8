package R

/** The services ServiceLocator hands out; one shared default instance. */
class TooltipHost {
    companion object {
        val default: TooltipHost = TooltipHost()
    }
}
