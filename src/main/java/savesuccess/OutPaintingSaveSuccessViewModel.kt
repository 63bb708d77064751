package savesuccess

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.ViewModel

/** The saved expand result: its Uri and the photo's size, as the result screen hands them on. */
class OutPaintingSaveSuccessViewModel : ViewModel() {
    var resultUri: Uri? = null
        private set
    var imageWidth = 1
        private set
    var imageHeight = 1
        private set

    fun loadFromIntent(intent: Intent) {
        resultUri = intent.getStringExtra("resultUri")?.let(Uri::parse)
        imageWidth = intent.getIntExtra("ratioWidth", 1)
        imageHeight = intent.getIntExtra("ratioHeight", 1)
    }
}
