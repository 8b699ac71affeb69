/*
 * Draws the paths held in its current DrawingData onto its own canvas, beneath any child views.
 * setData swaps the data and invalidates, so onDraw repaints with it. Only PathNodes data produces
 * any drawing; any other type draws nothing.
 */
package com.dramevik.biometricsdkuiextensions.ui.scene.drawing

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.FrameLayout
import app.path.DrawingData
import app.path.PathNode
import app.path.PathNodes
import app.path.EmptyDrawingData

open class DrawingArea @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private var drawingData: DrawingData = EmptyDrawingData()

    init {
        // FrameLayout skips onDraw by default; clearing that flag lets drawData run.
        setWillNotDraw(false)
    }

    fun setData(drawingData: DrawingData) {
        this.drawingData = drawingData
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        drawData(canvas)
    }

    private fun drawData(canvas: Canvas) {
        when (drawingData) {
            is PathNodes -> {
                drawPathElements(canvas, drawingData as PathNodes)
            }
        }
    }

    private fun drawPathElements(canvas: Canvas, pathNodes: PathNodes) {
        for (element in pathNodes.nodes) {
            element as PathNode
            canvas.drawPath(element.path, element.style)
        }
    }
}
