// Stand-in for the ad screen: no ad service is rebuilt here.
package com.talvizo.fdjs.verbsn.ad

import com.talvizo.fdjs.verbsn.base.BaseActivity

/**
 * Adds nothing to BaseActivity; subclasses still supply the layout id and init.
 */
abstract class AdActivity : BaseActivity()
