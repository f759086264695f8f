/*
 * DOLC process interface, included by the processes' C sources.
 * A process keeps its state in a struct tagged _dolc_local_states,
 * reached through p->local, and exchanges data through buffers.
 */
#ifndef DOLC_H
#define DOLC_H

typedef struct _local_process {
	struct _dolc_local_states *local;
} DOLCProcess;

/* a data buffer: count elements of size bytes each at data, valid while set */
typedef struct _dolc_buffer {
	void *data;
	int size;
	int valid;
} DOLC_buffer;

/* port is a label cast to a pointer, e.g. (void*)1; returns 0 on success */
int DOLC_write(void *port, DOLC_buffer *buf, int count, DOLCProcess *p);
void DOLC_read(void *port, DOLC_buffer *buf, int count, DOLCProcess *p);
void DOLC_detach(DOLCProcess *p);

/* fills port with the name of the port base followed by index */
void createPort(char *port, const char *base, int index);

#endif
