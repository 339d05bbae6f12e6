package unnamed

/// Builds the authority of the share file provider.
class ShareAuthorityInitializer(private val owner: ShareHelper) : () -> String {
    /**
     * A package named "a.b" yields "a.b.flutter.share_provider".
     */
    override fun invoke(): String = "${(owner.activity ?: owner.context).packageName}.flutter.share_provider"
}
