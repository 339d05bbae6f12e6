// Stand-in for the local document-metadata database (the metadata library's reader of the encrypted metadata.enc
// asset, not to be had here): its content is not decoded here, so the stand-in reads none of the stream given and
// closes it; DocumentMetadataProvider then finds no local metadata in it.
package unnamed

import java.io.InputStream

class LocalDocumentDatabase(source: InputStream, password: String, key: ByteArray?, id: String) {
    init {
        source.close()
    }
}
