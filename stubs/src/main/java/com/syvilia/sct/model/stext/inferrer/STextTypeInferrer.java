// Stand-in for the host IDE's SText type inferrer: infers the statechart's declarations and
// expressions as the expression inferrer does.
package com.syvilia.sct.model.stext.inferrer;

import com.syvilia.base.expressions.inferrer.ExpressionsTypeInferrer;

public class STextTypeInferrer extends ExpressionsTypeInferrer {
}
