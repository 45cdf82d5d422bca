/*
 * Acts as an observer callback: it casts the argument to a list and passes it to
 * ExportFragment.updateFiles, with index 0 passing true and any other index passing false.
 */
package app.audio

import app.sync.TransferDateGroup

class ListUpdateAction(private val view: ExportFragment, private val index: Int) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
       onListChanged(p1 as List<Any>)
        return Unit
    }

    fun onListChanged(list:List<Any>){
        when(index){
            0->{
                ExportFragment.updateFiles(view, list as List<TransferDateGroup>, true)
            }else->{
            ExportFragment.updateFiles(view, list as List<TransferDateGroup>, false)
        }
        }
    }


}
